/*
 * Checks that an event passed through ILBridge reaches the rule's report server, carrying the ids
 * given to init and the numeric type and event.
 */
package org.garlebex.data;

import static org.junit.Assert.assertEquals;

import org.garlebex.sharp.ILBridge;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUploaderTest {

    @Rule
    public final ReportServerRule reports = new ReportServerRule();

    @Test
    public void eventReachesTheReportServerWithAppIdAndOaid() throws Exception {
        DataUploader.init(RuntimeEnvironment.getApplication(), "app 1", "oaid-1");
        ILBridge.dataUploadAd(DataUploader.AD_TYPE_REWARDED_VIDEO, DataUploader.AD_EVT_CLICK);
        // next() waits up to five seconds for the upload thread. REWARDED_VIDEO and CLICK are both
        // 2.
        assertEquals("appId=app 1&oaid=oaid-1&type=2&event=2", reports.next());
    }
}
