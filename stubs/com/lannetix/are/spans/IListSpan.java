// Small working replacement for the rich-text editor library's list-span marker, looked up by
// com.lannetix.are.style.HrStyle (first commit) around an inserted rule.
package com.lannetix.are.spans;

public interface IListSpan extends ISpan {
}
