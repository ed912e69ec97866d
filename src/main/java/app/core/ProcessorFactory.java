package app.core;

import android.content.Context;

public class ProcessorFactory extends ProcessorBase {
	public ProcessorFactory(Context context, ProcessorConfig processorConfig) {
		super(context, processorConfig);
	}

	/**
	 * Creates the processor for the given config.
	 *
	 * @param processorConfig config
	 * @return new processor for this processorConfig
	 */
	@Override
	public MonthAdapter createProcessor(ProcessorConfig processorConfig) {
		return new ContextServiceFactory(processorConfig);
	}
}
