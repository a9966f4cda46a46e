package service;

/**
 * The group a back-end request belongs to, handed to ServiceRequester with each call.
 */
public enum ServiceType {
    SERVICE,
    APP,
    DMR,
    OTHER
}
