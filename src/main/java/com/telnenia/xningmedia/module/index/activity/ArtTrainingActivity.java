/*
 * Runs the SpecialEducationActivity screen for column 4 with its own toolbar title.
 */
package com.telnenia.xningmedia.module.index.activity;

/**
 * 才艺培训：与专项教育同样列出一个智慧教育栏目（栏目 4），只是栏目和标题不同。
 * Its views are bound through SpecialEducationActivity_ViewBinding (ButterKnife looks up the
 * superclass binding).
 */
public class ArtTrainingActivity extends SpecialEducationActivity {

    {
        // The instance initializer runs before onCreate, so the inherited loading already sees
        // column 4.
        columnId = 4;
    }

    @Override
    protected void inntTooBar() {
        toolbar.setTitle("才艺培训");
    }
}
