package app.inject

class SingleProvider<T>(definition: Definition<T>) : Provider<T>(definition) {

    private var instance: T? = null

    override fun getOrDefault(context: InjectContext): T {
        return instance ?: super.getOrDefault(context)
    }

    override fun get(context: InjectContext): T {
        // Lock so concurrent first calls build the instance only once.
        synchronized(this) {
            if (instance == null) {
                instance = getOrDefault(context)
            }
        }
        // Throws if the produced value was null.
        return instance ?: error("Single instance created couldn't return value")
    }
}
