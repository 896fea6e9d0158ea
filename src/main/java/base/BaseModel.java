/*
 * Empty abstract generic base type with one type parameter and no members.
 */
package base;

public abstract class BaseModel<MODEL> {
}
