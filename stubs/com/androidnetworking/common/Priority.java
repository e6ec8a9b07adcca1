/* Stand-in for Fast Android Networking's Priority (not served): recorded on the request, all requests run alike. */
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
