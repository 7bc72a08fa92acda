package model

/** A phone contact found for a number: display name, contact id and photo (may be null). */
class ContactInfo(@JvmField val name: String, @JvmField val id: Long, @JvmField val photoUri: String?)
