/*
 * Keeps values in per-key groups, each one a list popped from its end, chained in a circular list
 * around the sentinel head. get relinks a group next to head on the c side, put links new groups
 * next to head on the d side, and removeLast drains groups starting from head.d.
 */
package app.widget

/**
 * 按键分组的双向链表映射，最近访问的分组移到链表头部
 */
class GroupedLinkedMap {
    private val head = x1.c_2(null)
    private val keyToEntry = HashMap<x1.h_2, x1.c_2>()

    fun get(key: x1.h_2): Any? {
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = x1.c_2(key)
            keyToEntry[key] = entry
        } else {
            key.a()
        }
        // 从原位置摘下并移到链表头部
        entry.d.c = entry.c
        entry.c.d = entry.d
        entry.d = head
        entry.c = head.c
        entry.c.d = entry
        entry.d.c = entry
        // Pops the newest value of the group; a group never filled, or already emptied, yields
        // null but stays linked.
        val size = entry.b?.size ?: 0
        return if (size > 0) entry.b.removeAt(size - 1) else null
    }

    fun put(key: x1.h_2, value: Any?) {
        var entry = keyToEntry[key]
        if (entry == null) {
            entry = x1.c_2(key)
            // 新分组加到链表尾部
            entry.d = entry
            // Places the new group between head.d and head, so removeLast, which starts at head.d,
            // reaches it first.
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            keyToEntry[key] = entry
        } else {
            key.a()
        }
        if (entry.b == null) {
            entry.b = ArrayList<Any?>()
        }
        entry.b.add(value)
    }

    fun removeLast(): Any? {
        var last = head.d
        while (last != head) {
            val size = last.b?.size ?: 0
            val removed = if (size > 0) last.b.removeAt(size - 1) else null
            if (removed != null) {
                return removed
            }
            // 空分组从链表和映射中移除
            last.d.c = last.c
            last.c.d = last.d
            val key = last.a
            keyToEntry.remove(key)
            key.a()
            // Stepping along d still works after unlinking, because unlinking only rewrites the
            // neighbours' fields, not last's own.
            last = last.d
        }
        return null
    }

    override fun toString(): String {
        val builder = StringBuilder("GroupedLinkedMap( ")
        var current = head.c
        var hadAtLeastOneItem = false
        while (current != head) {
            builder.append('{')
            builder.append(current.a)
            builder.append(':')
            builder.append(current.b?.size ?: 0)
            builder.append("}, ")
            current = current.c
            hadAtLeastOneItem = true
        }
        if (hadAtLeastOneItem) {
            // Drops the trailing ", ", so two groups print as GroupedLinkedMap( {k1:2}, {k2:0} ).
            builder.delete(builder.length - 2, builder.length)
        }
        return builder.append(" )").toString()
    }
}
