package by.st.bmobile.payment_val_rus_nonresident;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MandatoryReportingModelTest {

    @Test
    public void field77bCarriesTheSixSegmentsAndReadsBack() {
        MandatoryReportingModel model = new MandatoryReportingModel("ТП", "МС.03.2024", "0", "12", "0", "0");

        String field77b = model.pack();

        assertEquals("/N4/ТП/N5/МС.03.2024/N6/0/N7/12/N8/0/N9/0", field77b);
        MandatoryReportingModel back = MandatoryReportingModel.Companion.unpack(field77b);
        assertEquals("ТП", back.getSegment1());
        assertEquals("МС.03.2024", back.getSegment2());
        assertEquals("12", back.getSegment4());
        assertEquals(field77b, back.getPlainPath());
    }

    @Test
    public void missingSegmentsReadAsEmpty() {
        MandatoryReportingModel back = MandatoryReportingModel.Companion.unpack("/N4/ТП");

        assertEquals("ТП", back.getSegment1());
        assertEquals("", back.getSegment2());
        assertEquals("", back.getSegment6());
    }
}
