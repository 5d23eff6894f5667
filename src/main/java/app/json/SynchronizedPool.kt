/*
 * Makes the pool mode of CharBufferWriter usable across threads by running acquire and release
 * under one shared lock.
 */
package app.json

class SynchronizedPool<T : Any>(maxPoolSize: Int) : CharBufferWriter(maxPoolSize) {
    val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            return super.acquire() as T?
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) { return super.release(instance) }
    }
}
