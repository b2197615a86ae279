// Stand-in for the NetEase NIM SDK's ServerAddresses (not served on Maven Central): a private deployment's servers (the tree names none).
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
