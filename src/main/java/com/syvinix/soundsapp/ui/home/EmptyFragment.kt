/*
 * A fragment that adds nothing to BaseFragment and uses its behavior unchanged.
 */
package com.syvinix.soundsapp.ui.home

import com.syvinix.soundsapp.ui.common.BaseFragment

class EmptyFragment: BaseFragment()
