/*
 * Converts between text codes and their emoji display. markEmoticons finds every code and covers
 * it with an EmojiSpan that draws the emoji in its place, so the underlying text still holds the
 * codes. getSmiledText applies this to a copy for display. inPutMessage builds a picker grid whose
 * taps insert codes into an EditText and mark them again, or delete a whole code backwards. The
 * EMOTICONS table is the single source for the codes, the emojis and the grid order.
 */
package com.ellafen.qnbusinesscollege.utils.emoticon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.common.utils.DeviceUtils;

/**
 * Emoticons: text keeps them as codes such as "[微笑]", and each code is shown as its emoji.
 */
public class EmoticonUtil {

    /**
     * Code and emoji, in the order of the picker.
     */
    private static final String[][] EMOTICONS = {
            {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE04"}, {"[偷笑]", "\uD83E\uDD2D"},
            {"[害羞]", "\uD83D\uDE0A"}, {"[色]", "\uD83D\uDE0D"}, {"[得意]", "\uD83D\uDE0E"},
            {"[调皮]", "\uD83D\uDE1C"}, {"[疑问]", "\uD83E\uDD14"}, {"[惊讶]", "\uD83D\uDE2E"},
            {"[难过]", "\uD83D\uDE1E"}, {"[流泪]", "\uD83D\uDE22"}, {"[大哭]", "\uD83D\uDE2D"},
            {"[发怒]", "\uD83D\uDE20"}, {"[汗]", "\uD83D\uDE05"}, {"[睡]", "\uD83D\uDE34"},
            {"[再见]", "\uD83D\uDC4B"}, {"[强]", "\uD83D\uDC4D"}, {"[弱]", "\uD83D\uDC4E"},
            {"[握手]", "\uD83E\uDD1D"}, {"[鼓掌]", "\uD83D\uDC4F"}, {"[抱拳]", "\uD83D\uDE4F"},
            {"[OK]", "\uD83D\uDC4C"}, {"[爱心]", "\u2764\uFE0F"}, {"[玫瑰]", "\uD83C\uDF39"},
            {"[礼物]", "\uD83C\uDF81"}, {"[庆祝]", "\uD83C\uDF89"}, {"[咖啡]", "\u2615"},
    };

    /**
     * Seven cells per row: the 27 emoticons plus the delete cell make 4 rows.
     */
    private static final int COLUMNS = 7;

    /**
     * The text with every emoticon code shown as its emoji; spans already on the text stay.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // The input is copied into a new builder, so the caller's text is left unchanged, and null
        // yields an empty Spannable.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        markEmoticons(builder);
        return builder;
    }

    public static boolean containSmiles(CharSequence text) {
        if (text == null) {
            return false;
        }
        String str = text.toString();
        for (String[] emoticon : EMOTICONS) {
            // A plain substring search, so a code also counts inside longer text, as in "a[强]b".
            if (str.contains(emoticon[0])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the RecyclerView with the emoticon grid, its last cell deleting backwards. A tap puts
     * the code in the EditText at the cursor, unless the text would pass maxLength characters.
     */
    public static void inPutMessage(Activity activity, RecyclerView recyclerView, EditText editText, int maxLength) {
        // Calling this again replaces both the layout manager and the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, COLUMNS));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                // Each cell is 44 dp high and fills the width of its column.
                cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(activity, 44)));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView cell = (TextView) holder.itemView;
                // Position EMOTICONS.length is the extra last cell. With 27 entries, positions
                // 0..26 are emoticons and 27 is delete.
                if (position == EMOTICONS.length) {
                    cell.setText("⌫");
                    cell.setOnClickListener(v -> deleteBackward(editText));
                } else {
                    cell.setText(EMOTICONS[position][1]);
                    // The listener captures the position at bind time, and it stays correct
                    // because the table never changes.
                    cell.setOnClickListener(v -> insert(editText, EMOTICONS[position][0], maxLength));
                }
            }

            @Override
            public int getItemCount() {
                return EMOTICONS.length + 1;
            }
        });
    }

    private static void insert(EditText editText, String code, int maxLength) {
        Editable text = editText.getText();
        // The limit counts code characters, not emojis. With maxLength 10 and 7 characters
        // present, the 4-character "[微笑]" is refused whole rather than cut.
        if (text.length() + code.length() > maxLength) {
            return;
        }
        // getSelectionStart is -1 when the EditText has no selection, and that case inserts at the
        // start. A selected range is not replaced.
        int start = Math.max(editText.getSelectionStart(), 0);
        text.insert(start, code);
        // Marking the whole text again covers the new code, and isMarked skips codes that already
        // have a span, so spans do not pile up.
        markEmoticons(text);
    }

    /**
     * Removes the emoticon code or the single character before the cursor.
     */
    private static void deleteBackward(EditText editText) {
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        // A code counts only if it ends right at the cursor. For "ab[强]" with the cursor at 5,
        // start becomes 2 and all of "[强]" goes.
        String before = text.subSequence(0, end).toString();
        for (String[] emoticon : EMOTICONS) {
            if (before.endsWith(emoticon[0])) {
                start = end - emoticon[0].length();
                break;
            }
        }
        text.delete(start, end);
    }

    private static void markEmoticons(Spannable text) {
        String str = text.toString();
        for (String[] emoticon : EMOTICONS) {
            // Each search restarts at the end of the previous match, so adjacent codes such as
            // "[强][强]" get one span each.
            int index = str.indexOf(emoticon[0]);
            while (index >= 0) {
                int end = index + emoticon[0].length();
                if (!isMarked(text, index, end)) {
                    // EXCLUSIVE_EXCLUSIVE keeps text typed right beside a code out of its span.
                    text.setSpan(new EmojiSpan(emoticon[1]), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                index = str.indexOf(emoticon[0], end);
            }
        }
    }

    private static boolean isMarked(Spannable text, int start, int end) {
        for (EmojiSpan span : text.getSpans(start, end, EmojiSpan.class)) {
            // Only a span on exactly the same range counts, because getSpans also returns spans
            // that merely overlap it.
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == end) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws an emoji in place of the code it covers.
     */
    private static class EmojiSpan extends ReplacementSpan {
        private final String emoji;

        EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Filling fm with the paint's own metrics keeps the line height the same as for plain
            // text.
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            // The width is the emoji's, not the code's, so the line closes up around the drawn
            // emoji.
            return Math.round(paint.measureText(emoji));
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // y is the baseline, so the emoji sits on the line with the surrounding text, in the
            // same paint.
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
