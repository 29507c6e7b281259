/*
 * Wraps MediaPlayer to play a sound by file name, preferring a copy in the cache directory over a
 * bundled asset. There are two static registries: one lazily created shared player, and a vector
 * of players made through createTracked or subclasses, which pauseAll, pauseAllPausable and
 * stopAll walk. The usual sequence is load, then prepareAndPlay. Because load resets the player
 * first, it can be called again for a new file.
 */
package com.mimerex.style;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.mimerex.FirstPage;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class SoundPlayer extends MediaPlayer {
	public String fileName;
	protected Activity activity;
	/**
	 * Shared player from getInstance. It is not added to instances, so the bulk pause and stop
	 * calls do not reach it.
	 */
	protected static SoundPlayer instance;
	
	protected static Vector instances = new Vector();
	private static String[] assetNames;
	/**
	 * Only pauseAllPausable reads this flag; pauseAll ignores it.
	 */
	public boolean pausable = false;

	public SoundPlayer(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The activity argument is used only on the first call; later callers get the player bound to
	 * the first activity.
	 */
	public static SoundPlayer getInstance(Activity activity) {
		if (instance == null) {
			instance = new SoundPlayer(activity);
		}

		return instance;
	}
	
	public static SoundPlayer createTracked(FirstPage page) {
		SoundPlayer result = new SoundPlayer(page);
		instances.addElement(result);
		return result;
	}

	/**
	 * Clears the shared reference and its file name so the next getInstance builds a new player;
	 * the old player is not released here.
	 */
	public static void releaseInstance() {
		if (instance != null) {
			instance.fileName = null;
			instance = null;
		}
	}
	
	public static String[] listAssets(Context context) {
		if (assetNames == null) {
			loadAssetNames(context);
		}
		return assetNames;
	}
	
	/**
	 * Root asset names are listed once and cached. If listing throws, the cache stays null and the
	 * next call tries again.
	 */
	public static void  loadAssetNames(Context context) {
		if(assetNames == null) {
			try {
				assetNames = context.getAssets().list("");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	} 
	
	/**
	 * Exact, case-sensitive match against the root asset listing.
	 */
	private boolean isAssetFile(String fileName) {
		boolean b = false;
		loadAssetNames(activity);
		for(String name: assetNames) {
			if(name.compareTo(fileName) == 0) {
				b = true;
				break;
			}
		}
		return b;
	}
	
	public static void pauseAll() {
		Enumeration e = instances.elements();
		while(e.hasMoreElements()) {
			SoundPlayer p = (SoundPlayer) e.nextElement();
			// isPlaying is overridden to return false instead of throwing, so a player in an
			// unusable state does not break the loop.
			if(p.isPlaying()) {
				p.pause();
			}
		}
	}
	
	public static void pauseAllPausable() {
		Enumeration e = instances.elements();
		while(e.hasMoreElements()) {
			SoundPlayer p = (SoundPlayer) e.nextElement();
			if(p.pausable && p.isPlaying()) {
				p.pause();
			}
		}
	}
	
	public static void stopAll() {
		Enumeration e = instances.elements();
		while(e.hasMoreElements()) {
			SoundPlayer p = (SoundPlayer) e.nextElement();
			p.stop();
		}
	}
	
	// Prefers a copy in the cache directory, falls back to a bundled asset
	public void load(String fileName) {
		try {
			// A playing player is stopped, and the player is reset so that setDataSource is allowed again.
			if (this.isPlaying()) {
				this.stop();
			}
			this.reset();
		} catch(Exception exc) {
			exc.printStackTrace();
		}
		this.fileName = fileName;
		// When the cached file exists, only that file is tried; a failure there returns without
		// falling back to the asset.
		File mp3file = new File(ResourceUtils.getCacheDirectory(activity) + fileName);
		FileDescriptor fd;
		FileInputStream fis;
		if(mp3file.exists()) {
			fd = null;
			try {
				fis = new FileInputStream(mp3file);
				try {
					fd = fis.getFD();
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			try {
				this.setDataSource(fd);
				return;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				return;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
	    }
		try {
			// Checking the listing first avoids calling openFd for names that are not bundled;
			// such names leave the player with no data source.
			if(isAssetFile(this.fileName) == false) {
				return;
			}
			AssetFileDescriptor af = activity.getAssets().openFd(this.fileName);
			try {
				this.setDataSource(af.getFileDescriptor(), af.getStartOffset(), af.getLength());
				return;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				return;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * An IOException from prepare ends the call without starting playback; an
	 * IllegalStateException does not.
	 */
	public void prepareAndPlay() {
		try {
			super.prepare();
		} catch(IllegalStateException exc) {
			// A paused player is already prepared and is started again below.
			exc.printStackTrace();
		} catch (IOException exc) {
			exc.printStackTrace();
			return;
		}
		super.start();
	}
	
	/**
	 * MediaPlayer.isPlaying throws in some states, for example after release; this override
	 * returns false instead.
	 */
	@Override
	public boolean isPlaying () {
		try {
			return super.isPlaying();
		} catch(Exception e) {
			return false;
		}
	}
}
