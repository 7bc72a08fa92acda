package pager

import androidx.viewpager2.widget.ViewPager2

/** Page-change callback of the after-call pager; the pages need no extra work on a change. */
class PageChangeHandler : ViewPager2.OnPageChangeCallback()
