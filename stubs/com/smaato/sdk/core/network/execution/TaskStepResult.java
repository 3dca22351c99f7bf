// Stand-in for the Smaato SDK's TaskStepResult (not served): the result of a network step.
package com.smaato.sdk.core.network.execution;

public class TaskStepResult {
}
