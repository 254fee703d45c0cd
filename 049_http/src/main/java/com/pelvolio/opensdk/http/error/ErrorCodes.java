package com.pelvolio.opensdk.http.error;

/**
 * Codes below 600 equal HTTP statuses as returned by HttpException.code(). Codes from 600 are
 * local and cover failures that carry no HTTP status.
 */
public class ErrorCodes {
    // HTTP Protocol error codes
    public static final int SERVER_ERROR = 500; // Internal Server Error
    public static final int SERVICE_UNAVAILABLE = 503; // Service Unavailable
    public static final int NOT_FOUND = 404; // Not Found
    public static final int FORBIDDEN = 403; // Forbidden
    public static final int REQUEST_TIMEOUT = 408; // Request Timeout
    public static final int REDIRECT = 307; // Redirected

    // customized error codes
    public static final int UNKNOWN_ERROR = 600;
    public static final int PARSE_ERROR = 601;
    public static final int UNKNOWN_HOST = 602;
    public static final int CONNECT_ERROR = 603; // Failed to connect the server
    public static final int SOCKET_TIMEOUT = 604; // Socket timeout
    public static final int DATA_ERROR = 605; // Server Data error
    public static final int NULL_DATA = 606; // Get null data
    public static final int NETWORK_UNAVAILABLE = 607;
    public static final int AUTH_ERROR = 40102;
}
