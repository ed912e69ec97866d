package app.core;

/**
 * A saved payee was added, changed or deleted; the payee dictionary loads its list again.
 */
public class ContragentsChangedEvent extends UpdateDictionaryListEvent {
}
