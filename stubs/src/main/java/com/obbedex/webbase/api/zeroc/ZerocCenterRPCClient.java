// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.api.zeroc;

import com.google.inject.Singleton;

/**
 * Client of the center RPC service. This project injects it and calls nothing on it, so it
 * opens no connection.
 */
@Singleton
public class ZerocCenterRPCClient {
}
