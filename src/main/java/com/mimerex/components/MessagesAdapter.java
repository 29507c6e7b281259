/*
 * Feeds the messages panel's list. Each position below the message count becomes an inflated and
 * reused messages_item row, and the last position is a single cached delete-all button. Each row
 * reads its date, text, image file and link from the JSON entry. It stores the row position, link
 * text and image URL as view tags for the click listeners. The adapter keeps no copy of the data,
 * so a change only appears after the panel's messages array is replaced and notifyDataSetChanged
 * is called.
 */
package com.mimerex.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.Layout2;
import com.mimerex.DrawableIds;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.style.ResourceUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds messages to messages_item rows, followed by one delete-all button; count and data come
 * straight from owner.messages.
 */
final class MessagesAdapter extends ArrayAdapter
{
    /**
     * Created once in the constructor and reused for the single delete-all button.
     */
    private View.OnClickListener deleteAllClickListener;
    final MessagesPanel owner;
    /**
     * Built lazily the first time the last position is requested, then returned for every later
     * request of that position.
     */
    private Button deleteAllButton;

    //-------------------------------
    public MessagesAdapter(MessagesPanel messagesPanel)
    {
        super(messagesPanel.activity, Layout2.messages_item);
        deleteAllClickListener = new DeleteAllClickListener(this);
        owner = messagesPanel;
    }

    /**
     * For example, three messages give a count of 4: positions 0 to 2 are messages and position 3
     * is the delete-all button.
     */
    public final int getCount()
    {
        // Null messages, before loading or after delete-all, give an empty list, and so do no
        // messages; otherwise the rows are followed by the delete-all button.
        if (owner.messages == null || owner.messages.length() == 0)
            return 0;
        else
            return owner.messages.length() + 1;
    }

    public final View getView(final int position, View view, final ViewGroup arg2)
    {
        TextView tvDate;
        Button btnDel;
        Button btnLink;
        TextView tvDes;
        OnlineImageView imgSender;

        // The last position, which equals messages.length(), and a null array both fall through to
        // the delete-all button.
        if (owner.messages != null && position != owner.messages.length())
        {
            JSONObject article = null;
            try
            {
                article = owner.messages.getJSONObject(position);
            }
            catch (final JSONException e)
            {
                e.printStackTrace();
            }

            // A reused delete-all button lacks the row's child views, so it is dropped and a fresh
            // row is inflated, just as when there is no view to reuse.
            if ((view == null) || (view == deleteAllButton))
            {
                view = owner.activity.getLayoutInflater().inflate(Layout2.messages_item, null);
                // Font and size are applied only at inflation; reused rows keep them.
                FontUtils.applyFont((ViewGroup) view, FontUtils.getTypeface((Context) owner.activity), owner.scale * FontUtils.baseTextSize);
                tvDate = (TextView) view.findViewById(ViewIds.lblDate);
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.textSize);
                tvDes = (TextView) view.findViewById(ViewIds.lblDes);
                imgSender = (OnlineImageView) view.findViewById(ViewIds.imgSender);
                btnLink = (Button) view.findViewById(ViewIds.btnLink);
                btnDel = (Button) view.findViewById(ViewIds.btnDelete);

                // The panel's single DeleteClickListener serves every row and tells rows apart by
                // the position tag set below.
                btnDel.setOnClickListener(owner.deleteClickListener);
                tvDate.setOnClickListener(new MessageDateClickListener(this));
                tvDes.setOnClickListener(new MessageDescClickListener(this));
                view.setOnClickListener(new MessageItemClickListener(this));
            }
            else
            {
                tvDate = (TextView) view.findViewById(ViewIds.lblDate);
                tvDes = (TextView) view.findViewById(ViewIds.lblDes);
                imgSender = (OnlineImageView) view.findViewById(ViewIds.imgSender);
                btnLink = (Button) view.findViewById(ViewIds.btnLink);
                btnDel = (Button) view.findViewById(ViewIds.btnDelete);
            }
            // Retagged on every bind because reused rows move between positions;
            // ConfirmDeleteListener reads this tag to pick the entry to remove.
            btnDel.setTag(position);

            final String date;
            // With launchCount 2, the stored Persian date string is converted to the Gregorian
            // calendar. Otherwise it is shown as year/month/day with month and day zero-padded, so
            // month 3 and day 7 show as 03 and 07.
            if (owner.activity.launchCount == 2)
            {
                final PersianDate dateob = new PersianDate(ResourceUtils.getStringOr(article, "d", ""));
                date = PersianCalendar.persianToGregorian(dateob).toString();
            }
            else
            {
                final PersianDate pDate = new PersianDate(ResourceUtils.getStringOr(article, "d", ""));

                final Locale loc = new Locale("en_US");
                date = pDate.year + "/" + String.format(loc, "%02d", pDate.month)
                    + "/" + String.format(loc, "%02d", pDate.day);
            }

            tvDate.setText(date);

            // The date text is drawn at 60 percent of the panel text size and the link button at
            // 70 percent.
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.textSize * 0.6f);

            // Keys "t", "f" and "l" hold the message text, the image file name and the link; each
            // falls back to an empty string.
            tvDes.setText(ResourceUtils.getStringOr(article, "t", ""));
            final String fileName = ResourceUtils.getStringOr(article, "f", "");
            final String linkName = ResourceUtils.getStringOr(article, "l", "");

            btnLink.setText(linkName);
            btnLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.textSize * 0.7f);
            // LinkClickListener reads the link back from this tag.
            btnLink.setTag(linkName);
            btnLink.setOnClickListener(new LinkClickListener(this));

            // A file name of "0" means no image, as an empty one does. INVISIBLE hides the image
            // but keeps its space in the row.
            if ((fileName != null) && (fileName.length() > 0) && (fileName.compareTo("0") != 0))
            {
                // The image URL is the config's activeLink with the file name added at the end; it
                // is kept as the tag for ImageClickListener.
                final String url = owner.activeLink + fileName;
                imgSender.setImageUrl(url);
                imgSender.setVisibility(View.VISIBLE);
                imgSender.setTag(url);
                imgSender.setOnClickListener(new ImageClickListener(this));
            }
            else
                imgSender.setVisibility(View.INVISIBLE);
        }
        else
        {
            if (deleteAllButton == null)
            {
                deleteAllButton = new Button(owner.activity);
                final AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
                deleteAllButton.setLayoutParams(params);
                deleteAllButton.setBackgroundResource(DrawableIds.btn_bg);
                deleteAllButton.setText(StringIds.delete_all);
                deleteAllButton.setGravity(Gravity.CENTER);
                deleteAllButton.setTypeface(FontUtils.getTypeface((Context) owner.activity));
                deleteAllButton.setOnClickListener(deleteAllClickListener);
                deleteAllButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.scale * FontUtils.baseTextSize);
            }
            return deleteAllButton;
        }

        return view;
    }
}
