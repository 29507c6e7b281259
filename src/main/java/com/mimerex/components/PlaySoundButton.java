/*
 * A text button that plays, pauses and loops one sound, switching its background between a paused
 * style and a playing style. Files ending in ".lib" get a new TimelinePlayer that reports index
 * changes back here, so the page's list can follow along; other files use SoundPlayer.getInstance.
 * With an "updateLink" attribute, a click first checks the cache for the file and offers a
 * download through DialogFileDownloader before anything plays. An "autoPlay" attribute starts
 * playback from the constructor unless the stored "autoPlay" setting is "false". Pausing or
 * starting by hand rewrites that setting.
 */
package com.mimerex.components;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.download.DialogFileDownloader;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.SoundPlayer;
import com.mimerex.style.TimelineEntry;
import com.mimerex.style.TimelinePlayer;
import com.mimerex.style.TimelineListener;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaySoundButton extends TextView implements MediaPlayer.OnCompletionListener, View.OnClickListener, TimelineListener {
	/**
	 * False only when the "repeat" attribute is exactly "false"; read in onCompletion.
	 */
	private boolean repeat = true;
	private boolean autoPlay = false;
	String fileName;
	private MediaPlayer.OnErrorListener errorListener = new PlaySoundErrorListener(this);
	FirstPage activity;
	private ElementStyle pausedStyle;
	private ElementStyle playingStyle;
	PageFragment2 callback;
	private boolean volumeBoosted = false;
	SoundPlayer player;
	String downloadLink;

	public PlaySoundButton(FirstPage activity, JSONObject jo, int index, int nChilds, ElementStyle pausedStyle, ElementStyle playingStyle,

	PageFragment2 pageFragment, String fileName) {
		super(activity);
		this.fileName = fileName;
		JSONObject jAttrs = null;
		try {
			// A missing "attributs" object leaves jAttrs null, and that null is passed to every
			// getStringOr call below.
			jAttrs = jo.getJSONObject("attributs");
		} catch (JSONException ex) {
		}
		downloadLink = ResourceUtils.getStringOr(jAttrs, "updateLink", "");
		String s = ResourceUtils.getStringOr(jAttrs, "repeat", "");
		if (s != null && s.compareTo("false") == 0)
			repeat = false;
		this.activity = activity;
		this.pausedStyle = pausedStyle;
		this.playingStyle = playingStyle;
		callback = pageFragment;
		ElementStyle styleApplied;

		if (fileName.endsWith(".lib")) {
			// Other players are paused before the timeline is created.
			SoundPlayer.pauseAll();
			this.player = TimelinePlayer.createTimeline(this.activity, this);
			((TimelinePlayer) this.player).listener = this;
			(this.player).pausable = true;
		} else {
			this.player = SoundPlayer.getInstance(this.activity);
			s = ResourceUtils.getStringOr(jAttrs, "stopOnBackPress", "");
			(this.player).pausable = s.compareTo("true") == 0;
		}
		(this.player).setOnErrorListener(errorListener);
		playFile(fileName);
		(this.player).setOnCompletionListener(this);
		// The starting style follows whether the player is already playing when this button is
		// created.
		if (this.player.isPlaying()) {
			styleApplied = this.playingStyle;
			callback.applyBackground(this, this.playingStyle);
		} else {
			styleApplied = pausedStyle;
			callback.applyBackground(this, pausedStyle);
		}

		callback.applyViewAttributes(jo, index, nChilds, this, styleApplied);
		this.setOnClickListener(this);
		s = ResourceUtils.getStringOr(jAttrs, "autoPlay", "");
		if (s != null && s.compareTo("true") == 0) {
			autoPlay = true;
			SettingsStore store = new SettingsStore(this.activity);
			s = store.getString("autoPlay");
			if (s == null || s.compareTo("false") != 0)
				this.onClick(null);
		}
	}

	/**
	 * Raises the music stream volume to 10 when it is below that, at most once per button, then
	 * plays: volume 4 becomes 10 and volume 12 is left alone. If the retry after a reload also
	 * fails, its exception propagates to the caller.
	 */
	private void ensureVolume() {
		if (!volumeBoosted) {
			AudioManager audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (maxVolume < 10) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
			}
			volumeBoosted = true;
		}
		try {
			player.prepareAndPlay();
		} catch (Exception ex) {
			// reload the file and try once more
			playFile(fileName);
			player.prepareAndPlay();
		}
	}

	/**
	 * Downloads downloadLink to the player's file name behind a progress dialog, and the response
	 * handler takes over when it finishes.
	 */
	static void startDownload(PlaySoundButton button) {
		DialogFileDownloader downloader = new DialogFileDownloader(button.downloadLink, button.activity, button.player.fileName,
				new PlaySoundResponseHandler(button));
		downloader.showProgress();
		downloader.setMessage(button.activity.getString(StringIds.in_download_file_sound));
		downloader.start();
	}

	/**
	 * A static package-level wrapper that lets helper classes reach the private playFile.
	 */
	static boolean loadFile(PlaySoundButton button, String fileName) {
		return button.playFile(fileName);
	}

	/**
	 * Always returns true. It only loads the file; playback is started by ensureVolume or start.
	 */
	private boolean playFile(String fileName) {
		player.load(fileName);
		return true;
	}

	@Override
	public final void onIndexChanged(int index) {
		if (callback.scrollListener != null) {
			// The scroll is run through runOnUiThread because list views may only be changed on
			// that thread. It is skipped when the page has no scroll listener.
			activity.runOnUiThread(new ScrollToPositionRunnable(this, index));
		}

	}

	@Override
	public void onClick(View v) {
		if (downloadLink != null && downloadLink.length() > 0) {
			// The path is the cache directory plus the player's file name. While that file is
			// missing, a click only shows the download question.
			File f = new File(ResourceUtils.getCacheDirectory((Context) activity) + this.player.fileName);
			if (!f.exists()) {
				ConfirmDialog cd = new ConfirmDialog(this.activity, activity.getString(StringIds.msg_ask_download), "",
						new PlaySoundDialogListener(this));
				cd.show();
				return;
			}
		}
		if (this.player.isPlaying()) {
			callback.applyBackground(this, this.pausedStyle);
			this.player.pause();
			// Pausing an auto-playing button by hand stores "false", so later constructions no
			// longer start on their own.
			if (autoPlay) {
				SettingsStore store = new SettingsStore(activity);
				store.putString("autoPlay", "false");
			}
		} else {
			if (callback.scrollListener != null && this.player.getClass() == TimelinePlayer.class) {
				// start the timeline at the first visible list row
				TimelinePlayer tp = (TimelinePlayer) this.player;
				ListView lv = callback.scrollListener.getListView();
				int ss = lv.getFirstVisiblePosition();
				lv.setSelection(ss);
				TimelineEntry te = tp.getEntry(ss);
				// With no timeline entry for that row nothing starts, yet the playing background
				// is still applied below.
				if (te != null) {
					this.ensureVolume();
					this.player.seekTo(te.timeMillis);
					this.player.start();
				}

			} else {
				this.ensureVolume();
				// Only this branch records "true"; starting through the timeline branch leaves the
				// setting unchanged.
				if (autoPlay) {
					SettingsStore store = new SettingsStore(activity);
					store.putString("autoPlay", "true");
				}
			}
			callback.applyBackground(this, this.playingStyle);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// With repeat on, the same player is restarted as soon as it completes.
		if (this.repeat) {
			mp.start();
		} else {
			mp.pause();
			callback.applyBackground(this, pausedStyle);

		}
	}
}
