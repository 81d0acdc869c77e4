/*
 * Stages reported through login progress; LoginTask publishes PRODUCTS before syncing products.
 */
package unnamed;

public enum ProgressStep
{
    LOGIN,
    PRODUCTS
}
