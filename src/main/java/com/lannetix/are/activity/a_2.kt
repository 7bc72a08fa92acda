package com.lannetix.are.activity

/** The same merged click listener under its short name (see ActionClickListener). */
typealias a_2 = ActionClickListener
