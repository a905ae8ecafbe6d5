/*
 * Holds an input class, an output class and the ModelLoaderFactory stored as converter for that
 * pair; all three are final and set once in the constructor.
 */
package unnamed;

/**
 * 一对类型及其转换
 */
public final class ConverterEntry {
	public ConverterEntry(Class inputType, Class outputType, ModelLoaderFactory resultDecoder) {
		this.inputType = inputType;
		this.outputType = outputType;
		converter = resultDecoder;
	}

	public final Class inputType;
	public final Class outputType;
	public final ModelLoaderFactory converter;
}
