package by.st.bmobile.ui.dictionary

import com.google.gson.reflect.TypeToken
import app.core.AnalyticItemEntity

/** Type token for reading the item list passed in the fragment arguments. */
class SerializedListType : TypeToken<List<AnalyticItemEntity>>()
