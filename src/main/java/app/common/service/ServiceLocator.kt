package app.common.service

/** The app's services, registered by the App at start and looked up by their type. */
object ServiceLocator {

    /**
     * One service per type; registering the same type again replaces the old one.
     */
    private val services = HashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    /**
     * The cast is unchecked, but register only stores a service under its own type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(type: Class<T>): T? = services[type] as T?

    /** Runs the block with the service, when one is registered. */
    fun <T> useService(type: Class<T>, block: (T) -> Unit) {
        getService(type)?.let(block)
    }
}
