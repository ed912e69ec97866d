/*
 * Narrows a TestRequest, throwing NoTestsRemainException when no tests are left.
 */
package app.core;

import org.junit.runner.manipulation.NoTestsRemainException;

public interface TestFilter {
    void filter(TestRequest testRequest) throws NoTestsRemainException;
}
