package app.core

interface EmployeeRequestSource {

    /**
     * Suspending fetch of employee data for the given id.
     */
    suspend fun requestEmployeeData(id: Int): Outcome2<AppVersionUpdateEntity.Info>

}
