package t7

import A1.w_2

import android.app.Application

import notes.notepad.checklist.calendar.todolist.database.CategoryDao

import com.bumptech.glide.load.data.d_2

import w1.z_2

/**
 * Both fields hold different types per constructor; each method casts for one constructor, so
 * others throw ClassCastException.
 */
class CategoryKeyFetcher : d_2<Any> {
    val cache: Any

    // Category list backed by a lazily opened CategoryDao.
    constructor(application: Application) {
        this.cache = lazy(CategoryDaoFactory(application))
        this.categories = getCategoryDao().getAllCategories()
    }

    val categories: Any

    // Key-to-hex-digest cache with a pool of digest containers.
    constructor() {
        this.cache = Q1.k_2<u1.f_2, String>(1000L)
        this.categories = R1.d_2.a(10, s2.a_2(3))
    }

    // Callback for a single load request of a generator.
    constructor(generator: z_2, request: w_2) {
        this.categories = generator
        this.cache = request
    }

    fun getCategoryDao(): CategoryDao {
        val any: Any = this.cache
        return (any as Lazy<*>).value as CategoryDao
    }

    // Returns the cached hex digest of the key, computing it on a miss, and stores it in the cache.
    fun hashKey(key: u1.f_2): String {
        var str: String?
        @Suppress("UNCHECKED_CAST")
        val lruCache = this.cache as Q1.k_2<u1.f_2, String>
        // Lookup and store lock separately, so two threads missing one key may both compute it.
        synchronized(lruCache) {
            str = lruCache.a(key)
        }
        if (str == null) {
            @Suppress("UNCHECKED_CAST")
            val pool = this.categories as F4.e_2<y1.f_2>
            val digestContainer = pool.l()
            try {
                key.b(digestContainer.h)
                val digest = digestContainer.h.digest()
                val cArr = Q1.o_2.b
                // The shared buffer stays locked until String copies it, so concurrent misses
                // cannot mix characters.
                synchronized(cArr) {
                    for (i in digest.indices) {
                        // Masking avoids negative indexes; byte 0xAB (171) indexes 10 then 11 into
                        // positions 2i and 2i+1.
                        val v = digest[i].toInt() and 255
                        val i10 = i * 2
                        val toCharArray = Q1.o_2.a
                        cArr[i10] = toCharArray[v ushr 4]
                        cArr[i10 + 1] = toCharArray[v and 15]
                    }
                    str = String(cArr)
                }
            } finally {
                // The container returns to the pool even when hashing throws.
                pool.M(digestContainer)
            }
        }
        val result = str as String
        synchronized(lruCache) {
            lruCache.d(key, result)
            return result
        }
    }

    override fun c(e: Exception) {
        val widgetKeys = this.categories as z_2
        val ownership = this.cache as w_2
        val any = widgetKeys.p
        // Ignored unless this request is still the generator's current one in p.
        if (any != null) {
            if (any === ownership) {
                val widgetKeys2 = this.categories as z_2
                val ownership2 = this.cache as w_2
                val transactionParams = ownership2.c
                widgetKeys2.l.b(widgetKeys2.q, e, transactionParams, transactionParams.d())
            }
        }
    }

    override fun f(obj: Any?) {
        val widgetKeys = this.categories as z_2
        val ownership = this.cache as w_2
        val any = widgetKeys.p
        if (any != null) {
            if (any === ownership) {
                val widgetKeys2 = this.categories as z_2
                val ownership2 = this.cache as w_2
                val strategy = widgetKeys2.h.p
                // Non-null data the strategy accepts is kept in o and k(2) is called instead of
                // delivering it.
                if (obj != null && strategy.a(ownership2.c.d())) {
                    widgetKeys2.o = obj
                    widgetKeys2.l.k(2)
                    return
                }
                widgetKeys2.l.c(ownership2.a, obj, ownership2.c, ownership2.c.d(), widgetKeys2.q)
            }
        }
    }
}
