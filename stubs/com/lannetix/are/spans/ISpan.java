// Small working replacement for the rich-text editor library's span marker, used by
// com.lannetix.are.style.HrStyle (first commit): every editor span implements it.
package com.lannetix.are.spans;

public interface ISpan {
}
