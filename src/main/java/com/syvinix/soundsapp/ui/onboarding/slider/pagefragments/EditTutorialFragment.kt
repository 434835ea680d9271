package com.syvinix.soundsapp.ui.onboarding.slider.pagefragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.ButterKnife
import com.syvinix.soundsapp.R

/**
 * The page of the edit feature slider: its title and subtitle come with the layout.
 */
class EditTutorialFragment : Fragment() {

    lateinit var title: TextView
    lateinit var subtitle: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_edit_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is all the code does: the title and subtitle keep the text given in the layout.
        ButterKnife.bind(this, view)
    }

    companion object {
        @JvmStatic
        fun newInstance(): EditTutorialFragment = EditTutorialFragment()
    }
}
