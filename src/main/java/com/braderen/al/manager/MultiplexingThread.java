package com.braderen.al.manager;

import com.braderen.common.general.data.DataSource;

/** Checks the aligned TaqMan assays of the selected sequence for dimers (MSA multiplexing). */
class MultiplexingThread extends MultiplexTaqManThread {

	MultiplexingThread(TaqManResultController controller, DataSource status) {
		super(controller, status);
	}
}
