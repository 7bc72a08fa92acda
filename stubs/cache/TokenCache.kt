// Stand-in for a library internal that SharedHelper.kt's leftover getInstance2 (token cache); nothing in the app reaches it.
package cache

class TokenCache
