/*
 * Contract for views that can check, show and dismiss a coachmark.
 */
package com.syvinix.soundsapp.ui.common.coachmark

interface ICoachmarkableView
{
    fun canDisplayCoachmark(data: Any?): Boolean

    fun displayCoachmark(): Boolean
    fun dismissCoachmark()
}
