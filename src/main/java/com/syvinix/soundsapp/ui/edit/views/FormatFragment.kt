package com.syvinix.soundsapp.ui.edit.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import com.syvinix.soundsapp.R
import unnamed.AspectLayout

/**
 * Fragment with an interface to select the layout of the clip.
 */
class FormatFragment : SettingsTabFragment() {


    @BindView(R.id.format_square_radio)
    lateinit var formatSquare: RadioButton;

    @BindView(R.id.format_story_radio)
    lateinit var formatStory: RadioButton;

    @BindView(R.id.format_large_radio)
    lateinit var formatLarge: RadioButton;


    /**
     * It create the GUI of the item.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_format, container, false)
    }

    /**
     * It initializes the GUI of the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        // Bind before touching the buttons below; they are lateinit and would throw if read
        // unbound.
        ButterKnife.bind(this, view);

        // Labels come from string resources and are capitalized here, so the resource text may be
        // lowercase.
        formatSquare.text = getString(R.string.share_format_square).capitalize();
        formatStory.text = getString(R.string.share_format_story).capitalize();
        formatLarge.text = getString(R.string.share_format_large).capitalize();
    }

    /**
     * Called when format changed.
     */
    override fun onFormatChanged(format: AspectLayout) {
        super.onFormatChanged(format);

        // Exactly one of the three buttons ends up checked, matching the given layout. Checking a
        // button fires its handler, which sends the same layout back into the format stream.
        formatSquare.isChecked = format == AspectLayout.SQUARE;
        formatStory.isChecked = format == AspectLayout.STORY;
        formatLarge.isChecked = format == AspectLayout.LARGE;
    }

    /**
     * It is called when square format option button is pressed.
     */
    @OnCheckedChanged(R.id.format_square_radio)
    internal fun onSquarelick(button: RadioButton) {

        // Unchecking also fires this handler; only the newly checked button publishes, so each
        // switch emits one value.
        if (button.isChecked) {
            editContext.formatSubject.onNext(AspectLayout.SQUARE);
        }
    }

    /**
     * It is called when story format option button is pressed.
     */
    @OnCheckedChanged(R.id.format_story_radio)
    internal fun onStoryClick(button: RadioButton) {

        if (button.isChecked) {
            editContext.formatSubject.onNext(AspectLayout.STORY);
        }
    }

    /**
     * It is called when large format option button is pressed.
     */
    @OnCheckedChanged(R.id.format_large_radio)
    internal fun onLargeClick(button: RadioButton) {

        if (button.isChecked) {
            editContext.formatSubject.onNext(AspectLayout.LARGE);
        }
    }

    /**
     * Called on screen destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
