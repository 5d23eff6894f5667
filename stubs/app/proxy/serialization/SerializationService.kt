// Stand-in for the proxy library's serializer (not served): nothing calls a member of it.
package app.proxy.serialization

class SerializationService
