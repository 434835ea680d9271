/*
 * An empty class with an empty companion that holds no converters or state.
 */
package unnamed

class ConverterHolder {
    companion object {
    }
}
