package com.syvinix.soundsapp.ui.groupchat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.groupchat.GroupChatIconData
import com.syvinix.soundsapp.ui.common.BaseActivity
import rx.functions.Action1
import unnamed.GroupChatAdapter
import unnamed.GroupChatAdapter.GroupChatColor
import unnamed.GroupChatAdapter.GroupChatEmoji
import unnamed.Screen
import unnamed.addLaunchIntentExtras
import javax.inject.Inject

/**
 * Makes the icon of a group chat: an emoji on a colour, both picked from lists, with a preview.
 * Done hands the icon back to the caller.
 */
class CreateGroupChatIconActivity : BaseActivity() {

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        UPDATE("update")
    }

    /** The emoji list. */
    @Inject
    @JvmField
    var groupChatIcon: GroupChatAdapter? = null
    /** The colour list. */
    @Inject
    @JvmField
    var groupChatIconSecondary: GroupChatAdapter? = null

    @JvmField var createIconBG: ImageView? = null
    @JvmField var createIconColor: ImageView? = null
    @JvmField var createIconEmoji: TextView? = null
    @JvmField var emojiList: RecyclerView? = null
    @JvmField var colorList: RecyclerView? = null

    /**
     * The first emoji and first colour are the icon used when no valid icon is passed in or saved.
     */
    private var emoji: String = EMOJIS[0]
    private var color: Int = COLORS[0]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(buildLayout())
        ButterKnife.bind(this)

        // Saved state wins over the launch extras, so after recreation the pick made here is kept
        // rather than the icon first passed in.
        val initial: GroupChatIconData? = (savedInstanceState ?: intent?.extras)?.getParcelable(EXTRA_ICON_DATA)
        // An icon that is not valid is ignored and the defaults stay.
        if (initial != null && initial.isValid()) {
            emoji = initial.emoji
            color = initial.color
        }

        // One listener serves both lists: a colour pick changes only the colour, an emoji pick
        // only the emoji, and either redraws the preview and both lists.
        val listener = GroupChatAdapter.GroupChatListener(
                Action1 { picked -> color = picked.color; refresh() },
                Action1 { picked -> emoji = picked.emoji; refresh() })
        // Either adapter may be null; that list then gets no listener and no adapter, and refresh
        // skips it.
        groupChatIcon?.listener = listener
        groupChatIconSecondary?.listener = listener
        emojiList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        emojiList?.adapter = groupChatIcon
        colorList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        colorList?.adapter = groupChatIconSecondary
        // Draws the starting pick before the user touches anything.
        refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_ICON_DATA, GroupChatIconData(emoji, color))
    }

    /** Shows the picked emoji and colour in the preview and marks them in the lists. */
    private fun refresh() {
        // SRC_IN paints the picked colour only where the drawable is opaque, keeping its shape.
        createIconColor?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        createIconEmoji?.text = emoji
        // Both lists are rebuilt from scratch on each pick, so the one entry equal to the current
        // value is marked; a value missing from the list marks none.
        groupChatIcon?.let { adapter ->
            adapter.items.clear()
            adapter.items.addAll(EMOJIS.map { GroupChatEmoji(it, it == emoji) })
            adapter.notifyDataSetChanged()
        }
        groupChatIconSecondary?.let { adapter ->
            adapter.items.clear()
            adapter.items.addAll(COLORS.map { GroupChatColor(it, it == color) })
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Hands back the current pick, which is the starting icon if nothing was touched.
     */
    fun onDoneClicked() {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ICON_DATA, GroupChatIconData(emoji, color)))
        finish()
    }

    /** The preview (a colour disc with the emoji on it), the two lists and the done button. */
    private fun buildLayout(): LinearLayout {
        // 96 dp in pixels, truncated: a density of 2.0 gives 192 px, 1.5 gives 144 px.
        val size = (resources.displayMetrics.density * 96).toInt()
        // All three views have the same size and are centred; later children draw on top, so the
        // emoji sits over the tinted disc.
        val preview = FrameLayout(this).apply {
            addView(ImageView(this@CreateGroupChatIconActivity).apply { id = R.id.create_icon_bg },
                    FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            addView(ImageView(this@CreateGroupChatIconActivity).apply {
                id = R.id.create_icon_color
                setImageResource(R.drawable.comp_bg_colors)
            }, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            addView(TextView(this@CreateGroupChatIconActivity).apply {
                id = R.id.create_icon_emoji
                textSize = 40f
                gravity = Gravity.CENTER
            }, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        }
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(preview, LinearLayout.LayoutParams(match, wrap))
            // Height 0 with weight 1 on both lists splits the space left by the preview and the
            // done button equally between them.
            addView(RecyclerView(this@CreateGroupChatIconActivity).apply { id = R.id.emoji_list },
                    LinearLayout.LayoutParams(match, 0, 1f))
            addView(RecyclerView(this@CreateGroupChatIconActivity).apply { id = R.id.color_list },
                    LinearLayout.LayoutParams(match, 0, 1f))
            addView(TextView(this@CreateGroupChatIconActivity).apply {
                id = R.id.done
                setText(android.R.string.ok)
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(match, wrap))
        }
    }

    companion object {
        /** The icon made, as a GroupChatIconData, in the result (and the icon to start from). */
        const val EXTRA_ICON_DATA = "extra_group_chat_icon"
        /**
         * Another name for the same key, so both read and write one extra.
         */
        const val EXTRA_GROUP_CHAT_ICON = EXTRA_ICON_DATA

        private val EMOJIS = listOf("\uD83C\uDFB5", "\uD83C\uDFA7", "\uD83C\uDFB8", "\uD83C\uDFA4",
                "\uD83C\uDFB9", "\uD83E\uDD41", "\uD83C\uDFBA", "\uD83D\uDD25", "\u2764\uFE0F",
                "\uD83D\uDE0E", "\uD83C\uDF89", "\uD83D\uDC83")
        private val COLORS = listOf(Color.parseColor("#FF5A5F"), Color.parseColor("#FFB400"),
                Color.parseColor("#00A699"), Color.parseColor("#007AFF"), Color.parseColor("#8E44AD"),
                Color.parseColor("#2ECC71"), Color.parseColor("#FF2D55"), Color.parseColor("#34495E"))

        @JvmStatic
        fun createIntent(from: Screen, via: Via, context: Context, icon: GroupChatIconData?): Intent =
                Intent(context, CreateGroupChatIconActivity::class.java).apply {
                    addLaunchIntentExtras(from, via)
                    // With no icon no extra is written, and the screen starts from the defaults.
                    icon?.let { putExtra(EXTRA_ICON_DATA, it) }
                }

        @JvmStatic
        fun newIntent(from: Screen, via: Via, context: Context, icon: GroupChatIconData?): Intent =
                createIntent(from, via, context, icon)
    }
}
