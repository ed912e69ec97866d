/*
 * Declares one suspend call that loads a nullable list of currency entities.
 */
package app.core

public interface ItemsSource {

    public suspend fun loadItems(): Response2<List<CurrencyEntity?>?>

}
