/*
 * Names three event kinds: a socket response, a socket state change and a subscription sync.
 */
package eventbus;

public enum EventType {
    SOCKET_RESPONSE,
    SOCKET_STATE,
    SYNC_SUBSCRIPTIONS
}
