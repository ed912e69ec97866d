package app.core;

/**
 * Base of the objects that an {@link XmlListParser} maps XML items to. The parser creates them
 * through their no-arg constructor and fills them field by field.
 */
public abstract class XmlEntity {
}
