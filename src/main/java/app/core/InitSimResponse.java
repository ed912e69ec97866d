package app.core;

/**
 * The answer of requests whose body carries nothing the app reads; only success or error counts.
 */
public class InitSimResponse {
}
