package by.st.bmobile.module_corpcard.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.core.CardsResponse;
import app.core.CorpCardsDescEntity;
import by.st.bmobile.module_corpcard.domain.CorpCardExtractType;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class CorpCardsDescMapperTest {

    private static CorpCardsDescEntity map(String json) {
        return new CorpCardsDescMapper().getBeanToEntity().invoke(new Gson().fromJson(json, CardsResponse.class));
    }

    @Test
    public void statementOfTheFirstCardWithSignedOperations() {
        CorpCardsDescEntity statement = map("{\"cards\":[{\"closingBalance\":10.5,\"contractCurrency\":933,"
                + "\"contractKindName\":\"Visa Business\",\"ibanNum\":\"BY20\",\"incomingBalance\":20,\"operations\":["
                + "{\"typeCode\":\"1\",\"operationDate\":\"2024-05-18T10:15:00.000Z\",\"transactionSum\":5},"
                + "{\"typeCode\":\"-1\",\"transactionCurrency\":840},"
                + "{\"typeCode\":\"7\"}]},"
                + "{\"contractKindName\":\"second\"}]}");

        assertEquals("Visa Business", statement.getContractKindName());
        assertEquals(20, statement.getIncomingBalance(), 0);
        List<CorpCardsDescEntity.CorpCardOperation> operations = statement.getOperations();
        assertEquals(CorpCardExtractType.ENROLLMENT, operations.get(0).getOperationSign());
        assertEquals(CorpCardExtractType.RECKONING, operations.get(1).getOperationSign());
        assertNull(operations.get(2).getOperationSign());
        // Every operation carries the contract's currency.
        assertEquals(933, operations.get(1).getContractCurrency());
        // The 'Z' is not a zone: the time is Minsk time.
        Calendar minsk = Calendar.getInstance(TimeZone.getTimeZone("Europe/Minsk"));
        minsk.setTime(operations.get(0).getOperationDate());
        assertEquals(10, minsk.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, minsk.get(Calendar.MINUTE));
    }

    @Test
    public void unreadableOperationIsLeftOutAndNoCardGivesNoStatement() {
        CorpCardsDescEntity statement = map("{\"cards\":[{\"operations\":[{\"typeCode\":\"x\"},"
                + "{\"typeCode\":\"1\",\"operationDate\":\"18.05.2024\"}]}]}");

        assertEquals(1, statement.getOperations().size());
        assertNull(statement.getOperations().get(0).getOperationDate());
        assertNull(map("{\"cards\":[]}"));
    }
}
