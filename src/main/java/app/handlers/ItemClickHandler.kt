package app.handlers

/**
 * Row-pick handler carried by an adapter, one case per screen. Case 21 (language list) only
 * carries the activity: MultiActionClickListener 2 reads it to store the picked code.
 */
class ItemClickHandler(val activity: Any, val case: Int)
