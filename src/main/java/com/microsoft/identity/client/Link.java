package com.microsoft.identity.client;

/**
 * A link entry of WebFinger metadata (WebFingerMetadata holds a list of them); nothing reads its
 * parts yet.
 */
final class Link {
}
