// Stand-in for a library internal that SharedHelper.kt's leftover createByteArrayPool; nothing in the app reaches it.
package pooling

import buckets.SizeBuckets

class BytePool(buckets: SizeBuckets, maxBufferSize: Int)
