/*
 * Gives the Tealium messaging type k_2 a name in this package and adds no members.
 */
package app.sync;

import com.tealium.core.messaging.k_2;

public interface TealiumMessenger extends k_2 {
}
