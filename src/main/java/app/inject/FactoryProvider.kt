package app.inject

class FactoryProvider<T>(definition: Definition<T>) : Provider<T>(definition) {

    /**
     * Holds no instance, so every call goes through getOrDefault unchanged.
     */
    override fun get(context: InjectContext): T {
        return getOrDefault(context)
    }
}
