package app.core;

public class UrlBuilder {
    /**
     * Добавляет к имени конечной точки префикс пути сервиса пользовательских запросов
     *
     * @param path - имя конечной точки
     * @return - путь к конечной точке сервиса
     */
    public static String buildUrl(final String path) {
        // The path is appended as is, with no slash added or checked: "list" gives
        // "userrequests/1.0.0/list".
        return "userrequests/1.0.0/" + path;
    }
}
