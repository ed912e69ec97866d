package app.core;

import by.st.bmobile.beans.documents.DocumentBean;

public class SignRequest
{
	private int complexSignType;

	private String queryId;

	private int signNumber;

	private int signGroupCode;

	private int signType;

	/**
	 * Copies the document id as a string, its enabled sign type and its sign group code. It then
	 * sets signType to 2 and complexSignType to 100.
	 */
	public SignRequest(DocumentBean document)
	{
		queryId = String.valueOf(document.getId());
		signNumber = document.getEnabledSignType();
		signGroupCode = document.getSignGroupCode();
		signType = 2;
		complexSignType = 100;
	}
}
