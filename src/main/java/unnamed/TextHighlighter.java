/*
 * Applies styling spans to every case-insensitive occurrence of the given patterns in a text.
 * highlightWithLocale lowercases the text and each pattern and scans left to right for
 * non-overlapping matches. For each match it calls every action with the context, the span
 * builder, the start and end of the match, and a shared argument list. The factory methods build
 * actions that set a typeface loaded from an asset, or a foreground color taken from the first
 * argument.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.ui.common.mfont.CustomTypeFaceSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action5;

public class TextHighlighter {

    private static final String TAG = Log.a(TextHighlighter.class);

    public static SpannableStringBuilder highlight(Context context, CharSequence text,
                                                   CharSequence[] patterns, List<Action5> actions, List<Object> args) {
        // With no starting builder, a new builder wrapping the text is created.
        return highlightWithLocale(context, text, null, patterns, Locale.ENGLISH, actions, args);
    }

    public static SpannableStringBuilder highlight(Context context, CharSequence text,
                                                   SpannableStringBuilder startingBuilder, CharSequence[] patterns, List<Action5> actions,
                                                   List<Object> args) {
        return highlightWithLocale(context, text, startingBuilder, patterns, Locale.ENGLISH, actions, args);
    }

    private static SpannableStringBuilder highlightWithLocale(Context context, CharSequence text,
                                                              SpannableStringBuilder startingBuilder, CharSequence[] patterns, Locale locale,
                                                              List<Action5> actions, List<Object> args) {

        // A null action list or an empty text returns the starting builder unchanged, which for
        // the first overload is null.
        if (actions == null || TextUtils.isEmpty(text)) {
            return startingBuilder;
        }
        // A supplied builder is styled in place. Its offsets must match those of the text, because
        // matches are found in the text but spans are set on the builder.
        SpannableStringBuilder spannableTextBuilder = startingBuilder == null ? new SpannableStringBuilder(text) : startingBuilder;
        // Lowercasing can change string length in some locales and so shift offsets; both public
        // overloads pass English.
        String rawText = text.toString().toLowerCase(locale);

        for (CharSequence pattern : patterns) {
            if (!TextUtils.isEmpty(pattern)) {
                String rawPattern = pattern.toString().toLowerCase(locale);
                // The match width uses the length of the pattern before lowercasing.
                int lengthPattern = pattern.length();
                int startingPosition = 0;

                while (true) {

                    int start = rawText.indexOf(rawPattern, startingPosition);

                    if (start < 0) {
                        break;
                    }

                    for (int i = 0; i < actions.size(); i++) {
                        if (actions.get(i) != null) {
                            // The end is clamped to the builder length. For example, start 8 with
                            // pattern length 5 on a 10-character builder gives end 10.
                            int end = (start + lengthPattern >= spannableTextBuilder.length()) ? spannableTextBuilder.length() : start + lengthPattern;
                            actions.get(i).call(context, spannableTextBuilder, start, end, args);
                        }
                    }

                    // Resuming after the match keeps matches from overlapping: the pattern aa in
                    // aaaa matches at 0 and 2 only.
                    startingPosition = start + lengthPattern;
                }
            }
        }

        return spannableTextBuilder;
    }

    /**
     * Creates an action which sets the typeface loaded from the given asset path on the matched range
     */
    public static Action5 createTypefaceAction(String assetsPath) {
        // The typeface is loaded from assets every time the action runs, so once per match. Spans
        // are inclusive at both ends.
        return (context, spannableTextBuilder, start, end, args) -> ((SpannableStringBuilder) spannableTextBuilder).setSpan
            (new CustomTypeFaceSpan("roboto",
                    Typeface.createFromAsset(((Context)context).getAssets(),
                            assetsPath)),
                (int) start,
                (int) end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Creates a Typeface Action which set the font style for the current pattern as Roboto Bold
     *
     * @return A Action5 instance to be applied on the pattern you want to highlight
     */
    public static Action5 createBoldRobotoAction() {
        return createTypefaceAction("fonts/Roboto-Bold.ttf");
    }

    public static Action5 createColorAction() {

        return (context, spannableTextBuilder, start, end, args) -> {
            // Expects args to be a List whose first element is an Integer color, and every match
            // gets that same color.
            @ColorInt int color = (int) ((List) args).get(0);
            ((SpannableStringBuilder) spannableTextBuilder).setSpan(new ForegroundColorSpan(color),
                (int) start,
                (int) end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        };
    }

    /**
     * Copies the varargs into a new mutable ArrayList. Null entries are kept, and
     * highlightWithLocale skips them.
     */
    public static List<Action5> actionList(Action5... actions) {
        List<Action5> list = new ArrayList<>();
        for (int i = 0; i < actions.length; i++) {
            list.add(actions[i]);
        }
        return list;
    }

    /**
     * Copies the varargs into a new mutable ArrayList, which is passed unchanged to every action
     * as its args.
     */
    public static List<Object> objectList(Object... objects) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            list.add(objects[i]);
        }
        return list;
    }
}
