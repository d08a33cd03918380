/*
 * Builds one component from the parts a ComponentSource supplies.
 */
package components;

public interface ComponentMaker {
    Object create(ComponentSource source);
}
